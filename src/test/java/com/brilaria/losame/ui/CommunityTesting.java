package com.brilaria.losame.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaria.losame.CoupleTestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.CommunityApi;
import backend.StubServer;

/** What the community tests share: comments the backend keeps, views in the shown dialogs and the texts under a view. */
public class CommunityTesting {
    /** A comment by the user on the article, kept by the backend; with a pid, a reply to that comment. */
    public static CommunityApi.Comment comment(StubServer server, CommunityApi.Article article, StubServer.User by, int pid, String content) {
        CommunityApi.Comment comment = new CommunityApi.Comment();
        comment.id = server.nextId();
        comment.articleId = article.id;
        comment.userId = by.id;
        comment.pid = comment.repliedId = pid;
        comment.content = content;
        comment.createdAt = "2026-01-01 10:00:00";
        CommunityApi.of(server).comments.add(comment);
        return comment;
    }

    /** The view id of the latest shown dialog that holds one (loading dialogs come and go around it). */
    public static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (view != null && dialogs.get(i).isShowing()) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Clicks the item of the latest shown dialog that shows text (a bottom menu's, say). */
    public static void clickInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View item = CoupleTestSupport.byText(dialogs.get(i).getWindow().getDecorView(), text);
            if (item != null && dialogs.get(i).isShowing()) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** All visible texts under view, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
