// Stand-in for BaseHttpRequestCallback of the okhttpfinal HTTP client library (not served by Maven
// Central): HttpRequest hands the work to okhttp3 + Gson and calls these on the main looper.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;

public class BaseHttpRequestCallback<T> {

    /** 回复按 T 解析：T 取自子类声明的泛型参数 */
    Type type() {
        Type t = getClass().getGenericSuperclass();
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : String.class;
    }

    protected void onSuccess(Headers headers, T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
