/*
 * Lists either the snapshots or the local recordings under the PlayConsts capture or video folder,
 * switched by two tabs. load rebuilds the list from disk each time: collect walks the folder tree,
 * the files are sorted by path in descending order, the list is handed to the inner FileAdapter,
 * and the tabs and empty text are updated. load runs when the UI is built, on every resume and on
 * each tab tap. showVideos chooses the folder, the file suffix and what a tap on a row does.
 */
package com.dratelor.play3.ui;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayConsts;
import com.jovetech.CloudSee.play3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The snapshots and local recordings on this phone (the PlayConsts capture and video folders,
 * one folder a day), newest first. A tapped snapshot is shown full size.
 */
public class LocalFileActivity extends BaseActivity {

    private TextView picturesTab;
    private TextView videosTab;
    private TextView emptyText;
    private final FileAdapter adapter = new FileAdapter();
    /**
     * False at first, so the screen opens on snapshots.
     */
    private boolean showVideos;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.play3_activity_local_file);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play3_local_files, this);
        }
        picturesTab = (TextView) findViewById(R.id.play3_local_pictures);
        videosTab = (TextView) findViewById(R.id.play3_local_videos);
        emptyText = (TextView) findViewById(R.id.play3_local_empty);
        ListView list = (ListView) findViewById(R.id.play3_local_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's own list, so the position matches the rows that load last
                // showed.
                open(adapter.files.get(position));
            }
        });
        picturesTab.setOnClickListener(this);
        videosTab.setOnClickListener(this);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so that files made or deleted while the screen was hidden are shown.
        load();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.play3_local_pictures) {
            showVideos = false;
            load();
        } else if (id == R.id.play3_local_videos) {
            showVideos = true;
            load();
        }
    }

    private void load() {
        List<File> files = new ArrayList<File>();
        collect(new File(showVideos ? PlayConsts.VIDEO_PATH : PlayConsts.CAPTURE_PATH),
                showVideos ? ".mp4" : ".jpg", files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Whole paths compare as strings in reverse, so a file in a yyyy-MM-dd folder of a
                // later day comes before one of an earlier day, and within a day the zero-padded
                // time names put the latest first.
                return b.getAbsolutePath().compareTo(a.getAbsolutePath());
            }
        });
        adapter.files = files;
        adapter.notifyDataSetChanged();
        picturesTab.setSelected(!showVideos);
        videosTab.setSelected(showVideos);
        // Follows the freshly loaded list, so switching to a tab with no files shows the empty
        // text.
        emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void collect(File dir, String suffix, List<File> out) {
        // listFiles gives null for a missing folder or a read error, so a folder that was never
        // made yields no files instead of a crash.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffix, out);
            } else if (child.getName().toLowerCase().endsWith(suffix)) {
                out.add(child);
            }
        }
    }

    private void open(File file) {
        // A recording is not played here; only its path is shown in a toast.
        if (showVideos) {
            ToastUtils.show(this, file.getAbsolutePath());
            return;
        }
        ImageView image = new ImageView(this);
        // decodeFile loads the whole image at full size and returns null for a file it cannot
        // read, which leaves the dialog blank.
        image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        image.setAdjustViewBounds(true);
        Dialog dialog = new Dialog(this);
        dialog.setTitle(file.getName());
        dialog.setContentView(image);
        dialog.show();
    }

    private class FileAdapter extends BaseAdapter {
        /**
         * Replaced as a whole by load and never edited in place.
         */
        List<File> files = new ArrayList<File>();

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.play3_item_local_file, parent, false);
            }
            File file = files.get(position);
            // Files lie in a folder named by their day, e.g. 2024-05-01/10-20-30.jpg.
            ((TextView) convertView.findViewById(R.id.play3_local_file_name)).setText(
                    file.getParentFile().getName() + " " + file.getName());
            ((TextView) convertView.findViewById(R.id.play3_local_file_size)).setText(
                    Formatter.formatFileSize(LocalFileActivity.this, file.length()));
            return convertView;
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
