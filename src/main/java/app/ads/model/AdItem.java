/*
 * In-memory record of one house ad whose fields mirror AdDatabase's columns, plus a status field
 * that has no column there. The fields are public, and some accessors use other names: getName and
 * setName reach appName, get/setShortDescription reach description, and get/setAnimated reach
 * animate. status has a setter but no getter, so it can only be read through the field.
 */
package app.ads.model;

public class AdItem {
    public String id;
    public String appName;
    public String icon;
    public String packageName;
    public String banner;
    public String appLink;
    public String fromSlot;
    public String description;
    public int animate;
    public int status;

    /**
     * Every String field starts null and both ints start at 0 until a setter or a direct
     * assignment fills them.
     */
    public AdItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return appName;
    }

    public void setName(String name) {
        this.appName = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getShortDescription() {
        return description;
    }

    public void setShortDescription(String shortDescription) {
        this.description = shortDescription;
    }

    public int getAnimated() {
        return animate;
    }

    public void setAnimated(int animated) {
        this.animate = animated;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
