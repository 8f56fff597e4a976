/*
 * Returns the MIME type named by the URI's "proofMime" query parameter, mapped through
 * MimeTypeLookup, and falls back to the base provider's type when that parameter is absent.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.net.Uri;

import unnamed.FileUriProvider;
import unnamed.MimeTypeLookup;

public final class ProofFileProvider extends FileUriProvider {
    @Override
    public final String getType(Uri uri) {
        String proofMime = uri.getQueryParameter("proofMime");
        return proofMime == null ? super.getType(uri) : MimeTypeLookup.resolve(proofMime);
    }
}
