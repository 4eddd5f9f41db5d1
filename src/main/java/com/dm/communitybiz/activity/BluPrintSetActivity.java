/*
 * Lets the user set a print count between 1 and 99 with plus and minus buttons. The count is saved
 * under the Hawk key "print" after every change, so it is restored the next time the screen opens.
 * onCreate inflates the layout, binds the views, then loads the stored count; onClick handles
 * back, plus and minus.
 */
package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
import com.dm.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

public class BluPrintSetActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.printer_status)
    TextView printerStatus;
    @BindView(R.id.printer_add)
    ImageView printerAdd;
    @BindView(R.id.printer_num)
    TextView printerNum;
    @BindView(R.id.printer_sub)
    ImageView printerSub;
    @BindView(R.id.printer_style)
    TextView printerStyle;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.printer_distance)
    TextView printerDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    /**
     * Current count; initData replaces it from storage, so this initial value only matters before
     * that.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.打印设置);
        // With no stored value the count starts at 1.
        num = Hawk.get("print",1);
        printerNum.setText(num+"");

    }

    @OnClick({R.id.title_back, R.id.printer_add, R.id.printer_sub, R.id.ll_style, R.id.ll_distance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_add:
                // Upper bound of 99. At 99 a tap only shows a toast and returns, leaving both the
                // count and the stored value unchanged. At 98 a tap makes it 99 and saves it.
                if (num==99){
                    MyToast.getInstance().showToast(R.string.不能加啦, SuperToast.Background.BLUE);
                    return;
                }
                num++;
                Hawk.put("print",num);
                printerNum.setText(num+"");
                break;
            case R.id.printer_sub:
                // Lower bound of 1, mirroring the check above, so the count never reaches 0.
                if(num ==1){
                    MyToast.getInstance().showToast(R.string.不能减啦, SuperToast.Background.BLUE);
                    return;
                }
                num--;
                Hawk.put("print",num);
                printerNum.setText(num+"");
                break;
            case R.id.ll_style:
                break;
            case R.id.ll_distance:
                break;
        }
    }

}
