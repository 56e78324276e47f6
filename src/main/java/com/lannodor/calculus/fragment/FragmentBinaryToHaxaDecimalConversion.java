/*
 * Converts a binary string typed into etNumber to hexadecimal in etHexadecimal on every text
 * change, and stores each non-empty result as a history row through DBHelper under the title from
 * the fragment arguments. onCreateView inflates and binds the layout and reads id, title and
 * trackCode from the arguments. It then attaches this fragment's click listeners to the refresh,
 * example, info, history and favourite icons held by the MainActivity instance, so each view
 * creation replaces whatever listeners were set there before. onStart sets the shared toolbar
 * texts and makes those icons visible.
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

public class FragmentBinaryToHaxaDecimalConversion extends Fragment {
  @BindView(R.id.etNumber)
  EditText etNumber;

  @BindView(R.id.etHexadecimal)
  EditText etHexadecimal;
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

    // Inflating with a null parent means layout params on the root of the layout file are not
    // resolved against container.
    View view = inflater.inflate(R.layout.fragment_binary_to_hexadecimal_conversion, null, false);
    ButterKnife.bind(this, view);
    // Clearing etNumber fires afterTextChanged, so getResult also runs and takes its empty-input
    // branch, which clears etHexadecimal a second time.
    MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        etHexadecimal.setText("");
        etNumber.setText("");
      }
    });
    // The arguments are read once here. The bundle is captured by the example and info click
    // handlers below, which read example, desc and formula from it at click time, while title and
    // trackCode come from the fields.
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
        intent.putExtra("text", getResources().getString(R.string.binary_to_hexadecimal));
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
        intent.putExtra("text", getResources().getString(R.string.binary_to_hexadecimal));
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
    // The icon is made unclickable before the current favourite state is looked up and passed to
    // makeFavUnfav along with id, title and trackCode.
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
        // Runs on every edit, so typing 101 one digit at a time converts and stores a history row
        // for 1, then 10, then 101.
        getResult();
      }
    });
    return view;
  }

  /**
   * Empty or blank input clears the output instead of converting. The conversion works on the
   * characters, not on a parsed int, so input length is not bounded by int range. Leading zero
   * groups survive: 00001 pads to 00000001 and yields 01.
   */
  private void getResult() {
    try {
      if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {

        String number = etNumber.getText().toString().trim();
        // Pad to whole groups of four bits so each group maps to one hex digit
        String bits = number;
        while (bits.length() % 4 != 0) {
          bits = "0" + bits;
        }
        // Get hexadecimal conversion
        String str = "";
        // innerCount is the position, 1 to 4, inside the current group and innerIndex is that
        // group's running value; bits are weighted 8, 4, 2 and 1 by position.
        int innerCount = 1, innerIndex = 0;

        // Trace for 101101: it is padded to 00101101, group 0010 gives 0+0+2+0 = 2 and group 1101
        // gives 8+4+0+1 = 13, so str becomes 2D.
        for (int index = 0; index < bits.length(); index++) {
          if (innerCount == 1) {
            innerIndex += Integer.parseInt(bits.charAt(index) + "", 2) * 8;
          } else if (innerCount == 2) {
            innerIndex += Integer.parseInt(bits.charAt(index) + "", 2) * 4;
          } else if (innerCount == 3) {
            innerIndex += Integer.parseInt(bits.charAt(index) + "", 2) * 2;
          } else if (innerCount == 4 || index < bits.length() + 1) {
            // The fourth bit completes the group. Its value, 0 to 15, is appended as a digit or a
            // letter A to F, and both counters reset so that the increment below starts the next
            // group at position 1.
            innerIndex += Integer.parseInt(bits.charAt(index) + "", 2) * 1;

            if (innerIndex < 10) {
              str += String.valueOf(innerIndex);
            } else if (innerIndex == 10) {
              str += "A";
            } else if (innerIndex == 11) {
              str += "B";
            } else if (innerIndex == 12) {
              str += "C";
            } else if (innerIndex == 13) {
              str += "D";
            } else if (innerIndex == 14) {
              str += "E";
            } else if (innerIndex == 15) {
              str += "F";
            }
            innerCount = 0;
            innerIndex = 0;
          }
          innerCount++;
        }
        // A character that is not a binary digit throws NumberFormatException before this line. The field
        // then keeps its previous text, and no history row is stored.
        etHexadecimal.setText(String.valueOf(str));
        // A new DBHelper is created for each insert. The row text holds the trimmed input and the
        // result, for example Hexadecimal Number of 101101: = 2D.
        new DBHelper(getActivity()).insert(title, "Hexadecimal Number of " + number + ": = " + str);
      } else {
        etHexadecimal.setText("");

      }
    } catch (Exception e) {
      // Any exception, including one from the history insert after the output was set, is only
      // printed; the screen keeps what it last showed.
      e.printStackTrace();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on each start, so returning to this screen restores the shared title and subtitle and
    // shows the icons whose listeners onCreateView installed, plus ivPlus.
    MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
    MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.binary_to_hexadecimal));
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
