// Stand-in for the avatar/login kit's FragmentScope (the kit is bundled by its vendor, served by no registry): the scope of one sticker
// picker fragment's graph.
package com.dorberel.kit.sdk.bitmoji.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
