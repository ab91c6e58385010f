/*
 * Serializable settings for a web page screen: title, URL, an int type (TYPE_NORMAL or TYPE_NEWS),
 * flags for toolbar, back and share, an untyped extra value and an optional News. Being
 * Serializable lets it travel in a Bundle, which is how ShareDialog reads it with getSerializable.
 * The constructors set title, URL and type. The flags default to toolbar and back shown and share
 * hidden unless the five-argument constructor or the setters change them. News is null until
 * setNews is called.
 */
package com.wellerel.library.webview.entity;

import java.io.Serializable;

public class WebViewEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -7840748172518575574L;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_NEWS = 2;

    private String title;
    private boolean needToolBar = true;
    private boolean needBack = true;
    private boolean needShare = false;
    private String url;
    private int type;
    /**
     * Declared as Object, so whatever is stored must itself be serializable for the entity to
     * serialize.
     */
    private Object value;
    private News news;

    public WebViewEntity(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    /**
     * needBack is not a parameter here and keeps its default of true.
     */
    public WebViewEntity(String title, String url, int type, boolean needToolBar, boolean needShare) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.needToolBar = needToolBar;
        this.needShare = needShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNeedToolBar() {
        return needToolBar;
    }

    public void setNeedToolBar(boolean needToolBar) {
        this.needToolBar = needToolBar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public boolean isNeedBack() {
        return needBack;
    }

    public void setNeedBack(boolean needBack) {
        this.needBack = needBack;
    }

    @Override
    public String toString() {
        // Leaves out the three flags and news.
        return "WebViewEntity{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", value=" + value +
                '}';
    }

    /**
     * Holds the article title and main image URL that ShareDialog uses as the title and image of
     * shared cards.
     */
    public static class News implements Serializable {
        private static final long serialVersionUID = -8667736473354768180L;

        public News(String article, String mainImg) {
            this.article = article;
            this.mainImg = mainImg;
        }
        private String article;

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        private String mainImg;
    }
}
