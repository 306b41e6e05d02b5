/*
 * Int codes; LOST_TOKEN and OUT_TOKEN reuse the values of HTTP_ADD and HTTP_SOS.
 */
package com.brilaria.losame.common;

public interface PushCode {

    int HTTP_SYSTEM = 10001;
    int HTTP_ADD = 10002;
    int HTTP_SOS = 10003;
    int HTTP_ADD_WIN=10004;

    int LOST_TOKEN=10002;
    int OUT_TOKEN =10003;
}
