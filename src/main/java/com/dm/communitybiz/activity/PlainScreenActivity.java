package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dm.communitybiz.R;

/**
 * 只有标题栏的页面: 标题是清单里的 label, 返回键关闭. 调用方传的 extra 不读.
 */
public class PlainScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ((TextView) findViewById(R.id.title_name)).setText(getTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The screen's layout; it holds the title bar (title_back, title_name). */
    protected int layout() {
        return R.layout.activity_plain_screen;
    }
}
