// Stand-in for Cloud Firestore's com.google.firebase.firestore.Exclude (Firestore is not served here):
// keeps a property out of the document mapping (read by BeanMapper).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
