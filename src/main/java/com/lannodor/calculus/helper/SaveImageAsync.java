/*
 * Queues an image URL with the system DownloadManager so that it lands in a subfolder of the
 * public Pictures folder named after the app, with a toast before and after. doInBackground only
 * builds and enqueues the request, and it returns null on success or the exception text on
 * failure. onPostExecute turns that value into the success or failure toast, so "success" means
 * the download was queued, not that it finished.
 */
package com.lannodor.calculus.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lannodor.calculus.R;

import java.io.File;

public class SaveImageAsync extends AsyncTask<String, String, String> {

    private Context context;
    String image_url;

    public SaveImageAsync(Context context, String image_url) {
        this.context = context;
        this.image_url = image_url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(context, "Start image downloading...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {

            // The name keeps its leading slash, so ".../img/cat.jpg" gives "/cat.jpg". With no '/'
            // at all, lastIndexOf returns -1, substring throws, the catch returns the error, and
            // nothing is queued.
            String filename = image_url.substring(image_url.lastIndexOf('/'), image_url.length());
            String fileURL = image_url;
            String applicationName = context.getResources().getString(R.string.app_name);
            // The target folder is created ahead of time; mkdir creates no parent folders, so the
            // public Pictures folder itself must already exist.
            File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + applicationName + "/");
            if (!destinationFile.exists()) {
                destinationFile.mkdir();
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(fileURL);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Downloads may use Wi-Fi or mobile data but not roaming, and the MIME type is fixed
            // to image/jpeg whatever the URL points at.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(context.getResources().getString(R.string.app_name))
                    .setDescription(context.getResources().getString(R.string.app_name))
                    .setMimeType("image/jpeg")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + applicationName + File.separator + filename);
            // enqueue only hands the request to the system service; the download then runs outside
            // this task.
            downloadManager.enqueue(request);

        } catch (Exception e) {
            return e.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Any non-null result is the exception text returned by doInBackground.
        if (result != null) {
            Toast.makeText(context, "Image download failed.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "Image download successfully.", Toast.LENGTH_SHORT).show();
    }

}
