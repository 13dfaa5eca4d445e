/*
 * Static shortcuts to the SPutil singleton for two separately stored identities, a UserInfo and a
 * MemberInfo: each has a getter, a login check that is true when the getter returns non-null, and
 * a clear that removes its key from Config.
 */
package com.briravio.wmlib.util;

import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.UserInfo;

public class PartyUserUtil {
    public static UserInfo getUser(){
        return SPutil.getInstance().getUser();
    }

    public static boolean isLogined(){
        return getUser()!=null;
    }

    public static void clearUser(){
        // Removes only the user entry; member data under Config.MEMBER_INFO is left in place.
        SPutil.getInstance().remove(Config.USER_INFO);
    }


    public static MemberInfo getMember(){
        return SPutil.getInstance().getMember();
    }

    public static boolean isMemberLogin(){
        return getMember()!=null;
    }

    public static void clearMember(){
        SPutil.getInstance().remove(Config.MEMBER_INFO);
    }

}
