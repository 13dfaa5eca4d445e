/*
 * Plugs fastjson into Retrofit. Every response body is parsed into the declared return type, and
 * every request body goes through FastJsonRequestBodyConverter with fastjson's global serialize
 * config.
 */
package com.briravio.common.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson转换器: request bodies are written and responses read as JSON with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private final SerializeConfig serializeConfig = SerializeConfig.getGlobalInstance();

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // The whole body is read into one string and parsed with the full generic Type, so
                // a type such as List<Foo> keeps its element type.
                return JSON.parseObject(body.string(), type);
            } finally {
                // Closed in finally so the connection is released even when parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(serializeConfig);
    }
}
