package com.seltafen.fitness.support.model.errorresponse;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A JSON:API error body: {"errors": [{"status": "422", "source": {"parameter": "x"},
 * "detail": "..."}]} (plain Java for Moshi).
 */
public class JsonApiErrorResponse {
    @Json(name = "errors")
    public List<Error> errorList;

    public static class Error {
        public String status;
        public Source source;
        public String title;
        public String detail = "";
    }

    public static class Source {
        public String pointer;
        public String parameter;
    }
}
