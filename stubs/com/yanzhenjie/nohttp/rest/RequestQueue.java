// Stand-in for NoHttp (com.yanzhenjie.nohttp, not served here): the app only names this type.
package com.yanzhenjie.nohttp.rest;

public class RequestQueue {
}
