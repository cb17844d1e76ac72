package com.lanbenia.jianli.utils.unlimitedclassify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Describe：给树结构的节点的ID打的标记注解，内含唯一的数字型标识
 */
@Retention(RetentionPolicy.RUNTIME)//信息保留到运行时
@Target(ElementType.FIELD)//注解用到field上
public @interface TreeNodeId {

}
