/*
 * Codes stored under the "type" key; CustomAttachParser chooses the attachment class by them, so
 * each value must stay unique.
 */
package com.brilaria.losame.session;

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int MultiRetweet = 15;

    int LoversRail = 101;
    int WishList = 102;
    int LoversMemorial = 103;
    int LoversAwaken = 104;
    int AuntAssistant = 105;
    int LoversClock = 106;
}
