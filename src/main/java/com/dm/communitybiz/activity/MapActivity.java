/*
 * Lets the user pick a shop address without a map. onCreate reads the device's last known fix into
 * lat and lng, and the user types an address by hand. onClick then packs both into a PoiItem and
 * returns it with RESULT_OK.
 */
package com.dm.communitybiz.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.dm.communitybiz.R;

/**
 * 选择店铺地址: 设备最后已知的位置 (LocationManager, 不画地图) 加手填的地址,
 * 确定后以 RESULT_OK 返回 extra "item" = PoiItem(title = 地址, 点 = 位置).
 */
public class MapActivity extends PlainScreenActivity implements View.OnClickListener {

    private EditText etAddress;
    /**
     * These stay 0.0, 0.0 when no fix was found. onClick still returns them with the typed
     * address.
     */
    private double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        etAddress = findViewById(R.id.et_address);
        TextView tvLocation = findViewById(R.id.tv_location);
        Location location = lastLocation();
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            tvLocation.setText("当前位置: " + lat + ", " + lng);
        } else {
            tvLocation.setText("未能获取当前位置, 请填写地址");
        }
    }

    /**
     * GPS 优先, 否则网络定位; 都没有 (或没有定位权限) 时为 null.
     */
    private Location lastLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only a cached fix is read here. No new location request is made.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    protected int layout() {
        // Replaces the base layout, so activity_map must still hold the title bar views that
        // PlainScreenActivity looks up.
        return R.layout.activity_map;
    }

    @Override
    public void onClick(View view) {
        // 调用方显示 snippet + title, 所以 snippet 为空串.
        String address = etAddress.getText().toString().trim();
        // The arguments are id, point, title and snippet. The typed address becomes the title, and
        // an empty address is returned as it is.
        PoiItem item = new PoiItem("", new LatLonPoint(lat, lng), address, "");
        Intent intent = new Intent();
        intent.putExtra("item", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
