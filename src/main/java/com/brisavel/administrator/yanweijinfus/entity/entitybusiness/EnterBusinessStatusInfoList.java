package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 入驻品牌列表中的一个品牌（图片、链接、标题）
 */
public class EnterBusinessStatusInfoList extends AllBusinessStatusPageInfo {
}
