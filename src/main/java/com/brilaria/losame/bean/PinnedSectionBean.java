package com.brilaria.losame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a list with pinned section headers: type 1 heads the rows of one date (its day), type 0
 * is a photo of that date.
 */
public class PinnedSectionBean {
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public int type;
    public MessageBean messages;

    public PinnedSectionBean(int type, MessageBean messages) {
        this.type = type;
        this.messages = messages;
    }

    /** Each new day (the first 10 characters of the time) starts a section before its photos. */
    public static ArrayList<PinnedSectionBean> getData(List<MessageBean> list) {
        ArrayList<PinnedSectionBean> rows = new ArrayList<>();
        String day = null;
        for (MessageBean message : list) {
            String time = message.getTime() == null ? "" : message.getTime();
            String thisDay = time.length() > 10 ? time.substring(0, 10) : time;
            if (!thisDay.equals(day)) {
                day = thisDay;
                MessageBean header = new MessageBean();
                header.setID(message.getID());
                header.setTime(thisDay);
                rows.add(new PinnedSectionBean(SECTION, header));
            }
            rows.add(new PinnedSectionBean(ITEM, message));
        }
        return rows;
    }
}
