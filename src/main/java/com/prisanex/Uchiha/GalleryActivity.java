/*
 * Shows each image of the static MainActivity.images array as a thumbnail in a three-column grid,
 * built in code and set as the whole screen. On a tap it starts MainActivity with the tapped
 * position as the integer extra "ID". The adapter reads the array on every call, so the grid's
 * size and pictures follow the array directly.
 */
package com.prisanex.Uchiha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return MainActivity.images.length;
            }

            @Override
            public Object getItem(int position) {
                return MainActivity.images[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The inflated layout's root must be an ImageView, or this cast throws.
                ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.fragment_main, parent, false);
                imageView.setImageResource(MainActivity.images[position]);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes MainActivity.images, so tapping the fifth thumbnail sends
                // ID 4.
                startActivity(new Intent(GalleryActivity.this, MainActivity.class).putExtra("ID", position));
            }
        });
        setContentView(grid);
    }
}
