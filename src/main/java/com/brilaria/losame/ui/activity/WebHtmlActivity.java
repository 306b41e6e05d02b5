package com.brilaria.losame.ui.activity;

/**
 * A service's web page: the "title" extra in the title bar, the "link" extra below, as HtmlActivity
 * shows them.
 */
public class WebHtmlActivity extends HtmlActivity {
}
