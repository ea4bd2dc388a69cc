package com.nineoldandroids.util;

import com.dodola.rocoo.Hack;

public class NoSuchPropertyException extends RuntimeException {
    public NoSuchPropertyException(String s) {
        super(s);
        // Boolean.FALSE unboxes to false, so none of these ever print; they only make the
        // constructor reference Hack.class.
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
    }
}
