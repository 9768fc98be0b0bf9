/*
 * Declares the three outcomes OkHttpHelper reports on the main thread: success with the raw JSON
 * text, connection failure, and error. It also offers a helper that reads the subclass's type
 * argument.
 */
package io.dcloud.H5A9C1555.code.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义回调
 */

public abstract class BaseCallback<T> {

    public abstract void onSuccess(Response response, String jsonResult);

    //失败回调
    public abstract void onFailure(Request request, Exception e);

    //错误回调
    public abstract void onError(Response response, String errorMsg);

    //ParameterizedType --> 泛型类型
    public Type mType;

    /**
     * Works only on a direct subclass that names T. For example, class X extends BaseCallback<Foo>
     * yields Foo, while a raw subclass has a plain Class as its superclass and throws.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        //获取BaseCallback的子类（包含了类型）->得到type
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("缺少类型参数！");
        }

        //将Type-->ParameterizedType
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        return parameterizedType.getActualTypeArguments()[0];   //获得类型
    }

}
