/*
 * Shows an album management screen with two rows that both open EviAlbumActivity, differing only
 * in the "type" extra, "1" or "2", while the back arrow closes the screen.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;

public class AlbumManagerActivity extends BaseActivity {


    @BindView(R.id.ll_evi_album)
    LinearLayout llEviAlbum;
    @BindView(R.id.ll_product_album)
    LinearLayout llProductAlbum;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.相册管理);

    }

    @OnClick({R.id.title_back, R.id.ll_evi_album, R.id.ll_product_album})
    public void onClick(View view) {
        // One Intent serves both rows and is left unused when back is tapped.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_evi_album:
                intent.setClass(this, EviAlbumActivity.class);
                // EviAlbumActivity receives type as a String, not as an int.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_product_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
