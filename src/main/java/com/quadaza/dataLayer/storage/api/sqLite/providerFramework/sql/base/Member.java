/*
 * A column or expression for a SELECT list, optionally wrapped in a prefix written like a function
 * call.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base;

public class Member {

    final String member;
    final String prefix;

    public Member(String member) {
        this.member = member;
        prefix = null;
    }

    public Member(String member, String prefix) {
        this.member = member;
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        // For example, Member("price", "MAX") renders MAX(price); without a prefix it renders
        // price alone.
        return prefix == null ? member : prefix + "(" + member + ")";
    }

}
