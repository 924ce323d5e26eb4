/*
 * Plain data holder for a brand's detail: tags, three image fields, name, type, industry, subtitle
 * and amount. All fields are strings with getters and setters that do no checks, so any field
 * stays null until it is set. toString prints every field in declaration order.
 */
package com.brisavel.administrator.yanweijinfus.entity.createSign;

public class CreateSignInfoBrandDetail {

    /**
     * Tags are stored as a single string, not split into a list.
     */
    private String tags;
    private String head_image;
    private String cover;
    private String thumb;
    private String brand_name;
    private String brand_type;
    private String industry;
    private String sub_title;
    /**
     * The amount is kept as text, and any numeric parsing is left to the caller.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        // Each field is printed between single quotes, so a null field shows as 'null' and an
        // empty one as ''.
        return "CreateSignInfoBrandDetail{" +
                "tags='" + tags + '\'' +
                ", head_image='" + head_image + '\'' +
                ", cover='" + cover + '\'' +
                ", thumb='" + thumb + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", brand_type='" + brand_type + '\'' +
                ", industry='" + industry + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
