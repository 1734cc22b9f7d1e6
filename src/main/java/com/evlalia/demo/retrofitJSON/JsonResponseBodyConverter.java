package com.evlalia.demo.retrofitJSON;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  JsonResponseBodyConverter() {
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JSONObject jsonObject=null;
    try {
      jsonObject = new JSONObject(value.string());
    } catch (JSONException e) {
      // Retrofit hands this to the caller's onFailure.
      throw new IOException(e);
    }
    // Unchecked cast: T must accept a JSONObject.
    return (T)jsonObject;
  }
}
