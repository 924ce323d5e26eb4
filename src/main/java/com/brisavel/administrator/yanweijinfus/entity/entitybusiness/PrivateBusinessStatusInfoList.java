package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 自营品牌列表中的一个品牌（图片、链接、标题）
 */
public class PrivateBusinessStatusInfoList extends AllBusinessStatusPageInfo {
}
