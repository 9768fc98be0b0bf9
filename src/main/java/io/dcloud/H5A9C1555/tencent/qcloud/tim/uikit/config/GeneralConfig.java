package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config;

/**
 * 聊天组件通用配置（使用默认值）
 */
public class GeneralConfig {
}
