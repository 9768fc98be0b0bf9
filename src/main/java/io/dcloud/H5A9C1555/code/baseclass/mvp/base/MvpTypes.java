/*
 * Builds an instance of one of an MVP base class's type arguments by reflection.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据 BaseMvpActivity / BaseMvpFragment 子类声明的泛型参数实例化 Presenter 和 Model
 */
final class MvpTypes {
    private MvpTypes() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> cls, Class<?> base, int index) {
        // Walks up to the class that directly extends base, because only that class declares the
        // type arguments; example: C extends B extends BaseMvpActivity<P, M> stops at B.
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            // The argument has to be a concrete class with a no-argument constructor; reflection
            // failures are rethrown as IllegalStateException.
            return (T) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }
}
