/*
 * Shows one row per level name in a RecyclerView plus one trailing footer row, and locks or
 * unlocks each row by whether its level appears in the JSON list of unlocked levels read through
 * PrefUtils.getLevel. onBindViewHolder parses that list into the shared levels field on each item
 * bind. Clicking a row starts FourPicActivity with the row's level string as the question_level
 * extra. A nested AsyncTask downloads images for one level off the main thread and reports
 * progress to the asyncDialog field. Back on the main thread it saves each decoded bitmap as a PNG
 * into a given directory and, when asked, closes the dialog and rebinds all rows.
 */
package com.quavidor.twopiconwword.ui.levels;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.App;
import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.model.RowItem;
import com.quavidor.twopiconwword.ui.fourpic.FourPicActivity;
import com.quavidor.twopiconwword.util.PrefUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class RecyclerLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; getItemViewType picks TYPE_FOOTER only for the position just past the last
     * level.
     */
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ITEM = 1;
    ProgressDialog asyncDialog;
    Gson gson;
    /**
     * Unlocked level names parsed from preferences; it starts empty and is replaced, not merged,
     * by each bind that finds a stored list, and the click listeners read whatever it holds at
     * click time.
     */
    ArrayList<String> levels = new ArrayList<>();
    ArrayList<String> solutionArrayList;
    private Context context;
    /**
     * Level names in display order; each must parse as an integer, because the click handler calls
     * Integer.parseInt on them.
     */
    private ArrayList<String> level_lists;

    public RecyclerLevelAdapter(Context context, ArrayList<String> level_lists) {
        this.level_lists = level_lists;
        this.context = context;
        gson = new Gson();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the footer layout or the level row layout by view type; any other type yields
        // null, which getItemViewType never returns.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_level_footer, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_level, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer holder falls through without binding, so its button keeps whatever its layout
        // sets.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.text_level1.setText("LEVEL " + level_lists.get(position));
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // The stored unlocked-level list is parsed only when it is non-empty. Otherwise levels
            // keeps the list from an earlier bind, empty at first.
            if (!PrefUtils.getLevel(context).equals("")) {
                levels = gson.fromJson(PrefUtils.getLevel(context), listType);


            }

            // An unlocked row shows its number and hides the padlock; a locked row is disabled,
            // which stops its click listener from firing, and shows only the padlock.
            if (levels.contains(level_lists.get(position))) {
                viewHolder.relative_level_item.setEnabled(true);
                viewHolder.image_lock.setVisibility(View.GONE);
                viewHolder.text_level.setText(level_lists.get(position));
                viewHolder.text_level.setVisibility(View.VISIBLE);

                // Compares the row position, not the level value, with the count of unlocked
                // levels: with levels ["1","2","3"], position 2 is the last unlocked row, so it
                // hides the solved label and clears its lock image, while positions 0 and 1 show
                // solved.
                if (position == levels.size() - 1) {
                    viewHolder.text_solved.setVisibility(View.GONE);

                    viewHolder.image_lock_unlock.setImageResource(0);
                } else {
                    viewHolder.text_solved.setVisibility(View.VISIBLE);

                }


            } else {
                viewHolder.relative_level_item.setEnabled(false);
                viewHolder.image_lock_unlock.setImageResource(0);
                viewHolder.text_level.setVisibility(View.GONE);

                viewHolder.image_lock.setVisibility(View.VISIBLE);
                viewHolder.text_solved.setVisibility(View.GONE);


            }
            // The listener captures position at bind time, so it uses the level this row held when
            // it was last bound.
            viewHolder.relative_level_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    App.play_click("click", context);
                    Log.d("TAG", "onBindViewHolder: " + levels);
                    if (Integer.parseInt(level_lists.get(position)) > 1) {

                        if (Integer.parseInt(level_lists.get(position)) % 5 == 0) {
                            int coins = Integer.parseInt(levels.get(levels.size() - 1));
                            int next = Integer.parseInt(level_lists.get(position));
                        }
                    }

                    Intent intent = new Intent(context, FourPicActivity.class);
                    // Needed because context may not be an Activity, and starting an activity from
                    // a non-Activity Context without FLAG_ACTIVITY_NEW_TASK throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("question_level", level_lists.get(position));

                    context.startActivity(intent);


                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * The position equal to level_lists.size() is the extra row that getItemCount adds: with 10
     * levels the count is 11 and position 10 is the footer.
     */
    private boolean isPositionFooter(int position) {
        return position == level_lists.size();
    }

    @Override
    public int getItemCount() {
        return level_lists.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_level;
        public TextView text_level1;
        public RelativeLayout relative_level_item;
        public ImageView image_lock_unlock;
        public ImageView image_lock;
        public TextView text_solved;

        public ViewHolder(View itemView) {
            super(itemView);
            text_level = itemView.findViewById(R.id.text_level);
            text_level1 = itemView.findViewById(R.id.text_level1);
            relative_level_item = itemView.findViewById(R.id.relative_level_item);
            image_lock_unlock = itemView.findViewById(R.id.image_lock_unlock);
            image_lock = itemView.findViewById(R.id.image_lock);
            text_solved = itemView.findViewById(R.id.text_solved);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public Button button_load_more;

        public FooterViewHolder(View itemView) {
            super(itemView);
            button_load_more = itemView.findViewById(R.id.button_load_more);
        }
    }

    /**
     * Downloads one bitmap per URL parameter for one level and writes them into directory; results
     * keep the URL order, so file suffixes match parameter positions.
     */
    private class DownloadImageAsyncTask extends AsyncTask<String, Integer, List<RowItem>> {
        File directory;
        int level;
        boolean dismissOnFinish;
        List<RowItem> rowItems;
        int noOfURLs;

        public DownloadImageAsyncTask(File directory, boolean dismissOnFinish, int level) {
            this.directory = directory;
            this.dismissOnFinish = dismissOnFinish;
            this.level = level;
        }

        @Override
        protected List<RowItem> doInBackground(String... params) {
            // noOfURLs and rowItems are read by onProgressUpdate on the main thread to build the
            // image-count message.
            noOfURLs = params.length;
            rowItems = new ArrayList<>();
            for (String url : params) {
                Bitmap bitmap = downloadImage(url);
                // A failed download still adds a RowItem, with a null bitmap, so indexes stay
                // aligned with the URLs.
                RowItem rowItem = new RowItem(bitmap);
                rowItems.add(rowItem);
            }
            return rowItems;
        }

        /**
         * Reads the whole response into memory, publishing a percentage after each chunk of at
         * most 512 bytes, then decodes the bytes; any IOException leaves the result null.
         */
        private Bitmap downloadImage(String URL) {
            Bitmap bitmap = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            try {
                URL url = new URL(URL);
                URLConnection conn = url.openConnection();
                int contentLength = conn.getContentLength();
                in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                byte[] data = new byte[512];
                long count = 0;

                int bytesRead;
                while ((bytesRead = in.read(data)) != -1) {
                    count = count + bytesRead;
                    // count is a long, so count * 100 cannot overflow for large files; with 256 of
                    // 1024 bytes read this publishes 25.
                    publishProgress((int) ((count * 100) / contentLength));
                    out.write(data, 0, bytesRead);
                }
                out.flush();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                options.inSampleSize = 1;
                byte[] bytes = dataStream.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // rowItems.size() counts finished images, so adding one gives the image in progress:
            // the second of four URLs for level 3 shows Level 3 - 2/4.
            asyncDialog.setProgress(values[0]);
            if (rowItems != null)
                asyncDialog.setMessage("Level " + level + " - " + (rowItems.size() + 1) + "/" + noOfURLs);
        }

        @Override
        protected void onPostExecute(List<RowItem> rowItems) {
            Log.v("rowitems", rowItems + "");
            for (int i = 0; i < rowItems.size(); i++) {
                try {
                    // A failed download has no bitmap, and no file is opened for it.
                    if (rowItems.get(i).getBitmapImage() == null) {
                        continue;
                    }
                    // Names use the position i + 1, not a running count of saved files, so skipped
                    // failures leave gaps: for level 3 with the second download failed, it writes
                    // level3_1.png and level3_3.png.
                    File file = new File(directory, "level" + level + "_" + (i + 1) + ".png");
                    FileOutputStream outStream;
                    outStream = new FileOutputStream(file);

                    Bitmap bitmap = rowItems.get(i).getBitmapImage();
                    // The quality 100 is ignored for PNG, which is lossless.
                    bitmap.compress(CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a task built with dismissOnFinish true closes the dialog and calls
            // notifyDataSetChanged, so every row binds again and rereads the unlocked list.
            if (dismissOnFinish) {
                asyncDialog.dismiss();
                notifyDataSetChanged();
            }
        }

    }


}
