/*
 * Subclasses the JPush JCommonService without changes, inheriting its behaviour.
 */
package io.dcloud.H5A9C1555.code.home.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
