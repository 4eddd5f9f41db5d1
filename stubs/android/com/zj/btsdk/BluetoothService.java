// Stand-in for the Bluetooth printer SDK (com.zj.btsdk.BluetoothService): a device this build has not;
// it never connects, so the handler gets no messages.
package com.zj.btsdk;

import android.content.Context;
import android.os.Handler;

public class BluetoothService {

    public BluetoothService(Context context, Handler handler) {
    }

    public void stop() {
    }
}
