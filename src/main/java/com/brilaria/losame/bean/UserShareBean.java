package com.brilaria.losame.bean;

public class UserShareBean {

    /**
     * articleTitle : 微信我是ID
     * userID : wechatid
     * articleContent : 请为我的文章加油吧。
     * shareUrl : api.example.com/share?id={利和文章的ID}
     * shareThumbUrl : img.example/user/header.jpg(not less 150KB)
     * articleID : article (string,here use the id not use the number)
     */

    public String articleTitle;
    public String userID;
    public String articleContent;
    public String shareUrl;
    public String shareThumbUrl;
    /**
     * articleID is a string; the sample note asks for the id rather than a number.
     */
    public String articleID;
}
