/*
 * Reviewer details embedded in a review: nickname, phone number and avatar.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;

public class Member implements Serializable {
    public String nickname;
    public String mobile;
    public String face;
}
