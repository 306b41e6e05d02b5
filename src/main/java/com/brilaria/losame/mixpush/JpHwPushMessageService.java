/*
 * Empty subclass of the NetEase NIM HWPushService, inheriting all its behaviour unchanged.
 */
package com.brilaria.losame.mixpush;

import com.netease.nimlib.mixpush.hw.HWPushService;

public class JpHwPushMessageService extends HWPushService {
}
