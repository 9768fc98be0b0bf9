package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config;

/**
 * 自定义表情配置（未配置表情组）
 */
public class CustomFaceConfig {
}
