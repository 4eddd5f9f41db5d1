// Stand-in for RequestParams of the okhttpfinal HTTP client library (not served by Maven Central):
// it only collects form parts; HttpRequest hands the work to okhttp3 + Gson.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<Object[]> parts = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        parts.add(new Object[]{key, value});
    }

    public void addFormDataPart(String key, File file) {
        parts.add(new Object[]{key, file});
    }

    /** multipart 请求体；值为 null 的部分不发送 */
    RequestBody toBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : parts) {
            if (p[1] instanceof File) {
                File f = (File) p[1];
                builder.addFormDataPart((String) p[0], f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else if (p[1] != null) {
                builder.addFormDataPart((String) p[0], (String) p[1]);
            }
        }
        return builder.build();
    }
}
