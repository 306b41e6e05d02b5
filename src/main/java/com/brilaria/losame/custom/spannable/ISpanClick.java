/*
 * Callback that passes the position of a clicked span.
 */
package com.brilaria.losame.custom.spannable;

public interface ISpanClick {
    void onClick(int position);
}
