package com.bralarex.lfs.entity.been;

/**
 * One income line: what it was for, money in fen and when.
 */
public class ShareIncomeItemBeen extends DescIncomeItemBeen {
}
