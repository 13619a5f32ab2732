/*
 * Sorts BankInfo items in ascending order of their idx compared as Integer values; passing
 * anything other than BankInfo throws ClassCastException.
 */
package com.talrirel.mobilepay.util;

import com.talrirel.mobilepay.vo.BankInfo;

import java.util.Comparator;

public class IdxComparator implements Comparator
{
    private static int compareByIdx(final BankInfo m1, final BankInfo m2)
    {    
        return new Integer(m1.getIdx()).compareTo(new Integer(m2.getIdx()));
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByIdx((BankInfo) o1, (BankInfo) o2);
    }
}
