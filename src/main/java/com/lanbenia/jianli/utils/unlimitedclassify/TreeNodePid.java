package com.lanbenia.jianli.utils.unlimitedclassify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Describe：给树结构的节点的父ID，用来标记属于哪个父节点
 */
@Retention(RetentionPolicy.RUNTIME)//信息保留到运行时
@Target(ElementType.FIELD)//注解用到field上
public @interface TreeNodePid {

}
