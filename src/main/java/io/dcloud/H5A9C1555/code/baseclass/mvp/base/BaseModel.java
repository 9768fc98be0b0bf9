package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

/**
 * Model层标记接口，各Contract的Model继承它
 */
public interface BaseModel {
}
