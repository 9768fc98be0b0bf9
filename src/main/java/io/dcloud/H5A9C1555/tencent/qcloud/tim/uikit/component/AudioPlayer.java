/*
 * One process-wide player reached through getInstance; the private constructor blocks any other
 * instance.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component;

/**
 * 语音消息播放器（单例）：离开聊天页时停止播放
 */
public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /**
     * 停止播放语音。本聊天组件只收发文字消息，没有会在播放的语音，所以无事可做
     */
    public void stopPlayRecord() {
    }
}
