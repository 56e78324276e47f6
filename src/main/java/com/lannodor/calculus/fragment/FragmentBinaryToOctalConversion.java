/*
 * Converts a binary string typed into etNumber to octal in etOctal on every text change, and
 * stores each successful result as a history row through DBHelper under the argument title.
 * onCreateView binds the views, reads id, title and trackCode from the arguments and installs this
 * fragment's listeners on the shared MainActivity icons, replacing any set before. onStart sets
 * the shared toolbar for binary to octal and shows those icons.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentBinaryToOctalConversion extends Fragment {
  @BindView(R.id.etNumber)
  EditText etNumber;

  @BindView(R.id.etOctal)
  EditText etOctal;
  String title;
  String trackCode;
  Date mCurrentTime;
  int id;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Nullable

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // A null parent means layout params on the layout root are not resolved against container.
    View view = inflater.inflate(R.layout.fragment_binary_to_octal_conversion, null, false);
    ButterKnife.bind(this, view);
    // Clearing etNumber triggers afterTextChanged, so getResult runs again on empty input and
    // clears etOctal too.
    MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        etOctal.setText("");
        etNumber.setText("");
      }
    });
    // The bundle is captured by the example and info handlers, which read example, desc and
    // formula at click time; title and trackCode come from the fields.
    Bundle bundle = getArguments();
    if (bundle != null) {
      id = bundle.getInt("id");
      title = bundle.getString("title");
      trackCode = bundle.getString("trackCode");
    }
    MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
        intent.putExtra("screen_title", getResources().getString(R.string.example));
        intent.putExtra("title", title);
        intent.putExtra("trackCode", trackCode);
        intent.putExtra("text", getResources().getString(R.string.binary_to_octal));
        if (bundle != null) {
          intent.putExtra("example", bundle.getString("example"));
        }
        startActivity(intent);
      }
    });
    MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
        intent.putExtra("screen_title", getResources().getString(R.string.info));
        intent.putExtra("title", title);
        intent.putExtra("trackCode", trackCode);
        intent.putExtra("text", getResources().getString(R.string.binary_to_octal));
        if (bundle != null) {
          intent.putExtra("desc", bundle.getString("desc"));
          intent.putExtra("formula", bundle.getString("formula"));
        }
        startActivity(intent);
      }
    });
    MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ActivityHistory.class);
        intent.putExtra("calcName", title);
        intent.putExtra("trackCode", trackCode);
        startActivity(intent);
      }
    });
    Utils.checkFavUnfav(getActivity(), id);
    // The icon is made unclickable before the current state is read and handed to makeFavUnfav.
    MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MainActivity.getInstance().ivFavUnFav.setClickable(false);
        boolean isFav = Utils.checkFavUnfav(getActivity(), id);
        Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
      }
    });

    etNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs per edit, so each intermediate prefix typed is converted and stored as its own
        // history row.
        getResult();
      }
    });
    return view;
  }

  /**
   * Empty or blank input clears etOctal and stores nothing.
   */
  private void getResult() {
    try {
      if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {

        String number = etNumber.getText().toString().trim();
        // The whole input is parsed as one int, so leading zeros vanish: 000101101 is 45 and
        // yields 55. A value needing 32 or more bits, such as 32 ones, throws
        // NumberFormatException. A leading minus is accepted, and -101, which is -5, is shown as
        // the unsigned 32-bit pattern 37777777773.
        String str = Integer.toOctalString(Integer.parseInt(number, 2));

        etOctal.setText(String.valueOf(str));
        // Reached only after a successful parse; the row reads, for example, Octal Number of
        // 101101: = 55.
        new DBHelper(getActivity()).insert(title, "Octal Number of " + number + ": = " + str);
      } else {

        etOctal.setText("");
      }
    } catch (NumberFormatException e) {
      // After a parse failure, etOctal is cleared and no history row is stored.
      etOctal.setText("");
      e.printStackTrace();
    } catch (Exception e) {
      // Any other exception, such as one from the history insert after etOctal was set, is only
      // printed and the shown result stays.
      e.printStackTrace();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on each start, restoring the shared title and subtitle and showing the icons this
    // fragment wired, plus ivPlus.
    MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
    MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.binary_to_octal));
    MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
    MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
    // Records the time this fragment last started.
    mCurrentTime = Calendar.getInstance().getTime();
  }


}
