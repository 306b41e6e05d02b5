// Stand-in for the Baidu Location SDK (vendor SDK, com.baidu.location / BaiduLBS_Android.jar): the structured address of a fix.
package com.baidu.location;

public class Address {
    public String address;
    public String province;
    public String city;
    public String district;
    public String town;
    public String street;
    public String streetNumber;

    public Address() {
    }
}
