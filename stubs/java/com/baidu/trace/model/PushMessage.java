// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): a message pushed by the trace service (none is ever pushed here).
package com.baidu.trace.model;

public class PushMessage {
}
