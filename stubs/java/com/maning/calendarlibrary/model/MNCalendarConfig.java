// Stand-in for MNCalendar (com.github.maning0303:MNCalendar, JitPack): colours and options of the calendar, set through a builder.
package com.maning.calendarlibrary.model;

public class MNCalendarConfig {
    public String colorSolar = "#333333";
    public String colorTodayBg = "#00BFBF";
    public String colorTodayText = "#FFFFFF";
    public String colorOtherMonth = "#CDCDCD";
    public String colorTitle = "#333333";
    public String colorSelected = "#00BFBF";
    public String colorWeek = "#999999";
    /**
     * Nothing in this stub's MNCalendar reads showLunar, so no lunar dates ever show under the
     * days. The library's MNCalendar shows them when this is true.
     */
    public boolean showLunar = true;
    public boolean showWeek = true;
    public String titleDateFormat = "yyyy-MM";

    public static class Builder {
        private final MNCalendarConfig config = new MNCalendarConfig();

        public Builder setMnCalendar_colorSolar(String color) {
            config.colorSolar = color;
            return this;
        }

        public Builder setMnCalendar_colorTodayBg(String color) {
            config.colorTodayBg = color;
            return this;
        }

        public Builder setMnCalendar_colorTodayText(String color) {
            config.colorTodayText = color;
            return this;
        }

        public Builder setMnCalendar_colorOtherMonth(String color) {
            config.colorOtherMonth = color;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String color) {
            config.colorTitle = color;
            return this;
        }

        public Builder setMnCalendar_colorSelected(String color) {
            config.colorSelected = color;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean show) {
            config.showLunar = show;
            return this;
        }

        public Builder setMnCalendar_showWeek(boolean show) {
            config.showWeek = show;
            return this;
        }

        public Builder setMnCalendar_TitleDateFormat(String format) {
            config.titleDateFormat = format;
            return this;
        }

        public MNCalendarConfig build() {
            return config;
        }
    }
}
