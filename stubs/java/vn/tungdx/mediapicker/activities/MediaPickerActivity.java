// Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (the media picker is not
// served): lists the image files under external storage; a tap returns that file.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

    private static final String EXTRA_PATH = "vn.tungdx.mediapicker.path";
    private static final int MAX_DEPTH = 6;
    private static final int MAX_FILES = 500;

    /**
     * The options argument is ignored in this stub, so any cropping or multi-select flags set on
     * the builder have no effect, unlike the library's picker, which passes them to its picker
     * activity; here the user always picks exactly one uncropped image.
     */
    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), requestCode);
    }

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MediaPickerActivity.class), requestCode);
    }

    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        String path = data == null ? null : data.getStringExtra(EXTRA_PATH);
        if (path == null) {
            return null;
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(Uri.fromFile(new File(path)), path));
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), 0, paths);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, paths.get(position)));
                finish();
            }
        });
        setContentView(list);
    }

    private static void scan(File dir, int depth, List<String> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File f : files) {
            if (out.size() >= MAX_FILES) {
                return;
            }
            if (f.isDirectory()) {
                scan(f, depth + 1, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
                out.add(f.getAbsolutePath());
            }
        }
    }
}
