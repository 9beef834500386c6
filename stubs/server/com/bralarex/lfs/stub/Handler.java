// Stand-in for the app's server (no real server is available): one endpoint's handler.
package com.bralarex.lfs.stub;

public interface Handler {
    Reply handle(Req req) throws Exception;
}
