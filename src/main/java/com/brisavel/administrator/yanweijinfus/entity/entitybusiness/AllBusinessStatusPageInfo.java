package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageVPStatusListImageView;

/**
 * 全部品牌列表中的一个品牌（图片、链接、标题，与首页轮播图相同）
 */
public class AllBusinessStatusPageInfo extends HomepageVPStatusListImageView {
}
