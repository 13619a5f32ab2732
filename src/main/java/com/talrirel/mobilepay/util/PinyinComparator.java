package com.talrirel.mobilepay.util;

import com.talrirel.mobilepay.vo.BankInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator
{
    private static int compareByPinyin(final BankInfo m1, final BankInfo m2)
    {
        // Equal keys are equal. Otherwise "@" sorts before every other entry and "#" after all of
        // them, and any other pair uses String.compareTo.
        if (m1.getPinyin().equals(m2.getPinyin()))
        {
            return 0;
        }
        else if ((m1.getPinyin().equals("@")) || (m2.getPinyin().equals("#")))
        {
            return -1;
        }
        else if ((m1.getPinyin().equals("#")) || (m2.getPinyin().equals("@")))
        {
            return 1;
        }
        else
        {
            return m1.getPinyin().compareTo(m2.getPinyin());
        }         
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByPinyin((BankInfo) o1, (BankInfo) o2);
    }
}
